/*
 * Config bean holding bio_guide_language, which starts as an empty list, not null.
 */
package com.sylabex.config

import com.sylabex.core.platform.BaseBean

class BioBean : BaseBean {

    var bio_guide_language : List<String>? = ArrayList()
}
