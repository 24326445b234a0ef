/* Stand-in for AllenVersionChecker 2.x (com.allenliu.versionchecklib), which no registry serves: only the members this app calls. */
package com.allenliu.versionchecklib.v2.builder;

import android.os.Bundle;

public class UIData {
    /**
     * Always empty here; the real UIData stores title and content in this bundle.
     */
    private final Bundle versionBundle = new Bundle();
    private String title;
    private String downloadUrl;
    private String content;

    public static UIData create() {
        return new UIData();
    }

    public UIData setTitle(String title) {
        this.title = title;
        return this;
    }

    public UIData setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public UIData setContent(String content) {
        this.content = content;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getContent() {
        return content;
    }

    public Bundle getVersionBundle() {
        return versionBundle;
    }
}
