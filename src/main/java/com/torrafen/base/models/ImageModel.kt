/*
 * Holds one image's URL, given at construction, with name and description starting blank.
 */
package com.torrafen.base.models

import com.torrafen.base.base.IModel

class ImageModel(picUrl:String):IModel {
    var name = ""       // 名字
    var picUrl = ""     // 图片url
    var des = ""        // 描述

    init {
        this.picUrl = picUrl
    }
}
