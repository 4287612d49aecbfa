package com.sylabex.ofo.business

class RequestBeanHolder(requestBeanList: ArrayList<*>) {
    /**
     * Exposed as a plain Java field. It stays null until a caller assigns it.
     */
    @JvmField
    var requestBeans: List<*>? = null
}
