/* Stand-in for baseAdapter-recyclerview 3.x (com.zhy.adapter.recyclerview), which no registry serves: only the members this app calls. */
package com.zhy.adapter.recyclerview.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ViewHolder extends RecyclerView.ViewHolder {
    public ViewHolder(View itemView) {
        super(itemView);
    }
}
