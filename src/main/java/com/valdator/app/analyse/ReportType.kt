/*
 * Names two report types, ali and mock, as enum constants.
 */
package com.valdator.app.analyse

enum class ReportType {
    ali,mock
}
