/*
 * Accepts exactly 11 digits that start with 1 and whose second digit is 3 to 9.
 */
package app.report

import java.util.regex.Pattern

object PhoneValidator {
fun isValidPhoneNumber(phoneNum: String): Boolean {
    val pattern = Pattern.compile("^1[3-9][0-9]{9}$")
    val matcher = pattern.matcher(phoneNum)
    return matcher.matches()
}
}
