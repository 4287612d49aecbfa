/*
 * Holds one country's code, display name and numeric dial code, all fixed at construction.
 */
package country.list

class CountryItem(
        val code: String,
        val name: String,
        val dialCode: Int) {
}
