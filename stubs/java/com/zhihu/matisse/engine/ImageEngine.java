// Stand-in for Matisse's ImageEngine (the library is not served): the system picker draws its own thumbnails, so nothing is loaded.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
