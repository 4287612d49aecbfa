/*
 * Accepts a file purely by how its name ends, so the file's type or contents are never checked.
 * Filter types 2 and 3 lowercase the name and accept jpg, jpeg, png or gif endings. Every other
 * type, unknown ones included, accepts only names ending in jpg or png in that exact case. The
 * suffix needs no dot, so a directory named "xpng" also passes.
 */
package com.sylabex.ofo.business.chat.family

import java.io.File
import java.io.FileFilter

/**
 * 按扩展名过滤图片文件
 */
 class ImageFileFilter(val filterType: Int) : FileFilter {

    override fun accept(pathname: File): Boolean {
        return when (filterType) {
            0 -> {
                pathname.name.endsWith("jpg")
                        || pathname.name.endsWith("png")
            }
            1 -> {
                pathname.name.endsWith("jpg")
                        || pathname.name.endsWith("png")
            }
            // For example, "PHOTO.JPG" becomes "photo.jpg" and passes here, while types 0 and 1
            // reject it because the case-sensitive check fails.
            2 -> pathname.name.lowercase().run {
                endsWith("jpg") || endsWith("jpeg") || endsWith("png") || endsWith("gif")
            }

            3 -> pathname.name.lowercase().run {
                endsWith("jpg") || endsWith("jpeg") || endsWith("png") || endsWith("gif")
            }
            4 -> {
                pathname.name.endsWith("jpg")
                        || pathname.name.endsWith("png")
            }
            5 -> {
                pathname.name.endsWith("jpg")
                        || pathname.name.endsWith("png")
            }
            6 -> {
                pathname.name.endsWith("jpg")
                        || pathname.name.endsWith("png")
            }
            else -> {
                pathname.name.endsWith("jpg")
                        || pathname.name.endsWith("png")
            }
        }
    }
}
