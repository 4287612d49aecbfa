// Alias: the photo viewer library's zoomable PhotoView (the PhotoView stand-in of stubs/com/github/chrisbanes).
package com.wanglu.photoviewerlibrary.photoview

typealias PhotoView = com.github.chrisbanes.photoview.PhotoView
