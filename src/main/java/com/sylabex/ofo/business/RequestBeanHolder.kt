package com.sylabex.ofo.business

class RequestBeanHolder(requestBeanList: ArrayList<*>) {
    /**
     * Exposed as a plain Java field. It holds the list passed to the constructor until a caller reassigns it.
     */
    @JvmField
    var requestBeans: List<*>? = requestBeanList
}
