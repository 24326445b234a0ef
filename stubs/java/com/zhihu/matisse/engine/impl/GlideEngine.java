/* Stand-in for Matisse's GlideEngine (com.zhihu.matisse.engine.impl), which no registry serves: the image engine the
   gallery would load thumbnails with; the system picker that stands in for the gallery draws its own, so it is empty. */
package com.zhihu.matisse.engine.impl;

public class GlideEngine {
}
