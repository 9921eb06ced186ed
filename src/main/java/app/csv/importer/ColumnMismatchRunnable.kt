/*
 * Posted to the main looper when the header does not split into three columns. It toasts the count
 * found, such as 4 for a,b,c,d, hides the animation, and shows the form and buttons.
 */
package app.csv.importer

import android.view.View
import android.widget.Toast

class ColumnMismatchRunnable(
    val `$tag`: List<String>,
    val `this$0`: CsvImportCoroutine,
    `$header`: StringBuilder
) : Runnable {
    override fun run() {
        Toast.makeText(
            `this$0`.`this$0`.context,
            "Column count does not matched and we found ${`$tag`.size} columns",
            Toast.LENGTH_SHORT
        ).show()
        `this$0`.`$loadingAnimation`.visibility = View.GONE
        `this$0`.`$form`.visibility = View.VISIBLE
        `this$0`.`$btnLayout`.visibility = View.VISIBLE
    }
}
