// Stand-in for the Facebook SDK's GraphRequest.Callback under the short name the code implements.
package Q1

interface A_2 {
    /** The request's response. */
    fun a(graphResponse: J_2)
}
