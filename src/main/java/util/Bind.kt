package util

import android.widget.TextView
import com.question.spring.R
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Shows a balance and what it is worth: amount units at cash yuan each, e.g. "1000（约1.00元）".
 */
fun TextView.bind(amount: String, cash: String) {
    val yuan = (amount.toBigDecimalOrNull() ?: BigDecimal.ZERO) * (cash.toBigDecimalOrNull() ?: BigDecimal.ZERO)
    text = context.getString(R.string.withdraw_balance, amount, yuan.setScale(2, RoundingMode.DOWN).toPlainString())
}
