/*
 * Shows the outcome of a CSV import on the main thread, chosen by $tag. 0 reports that the
 * campaign name is already taken. 1 reports the finish with the fragment's importedCount and
 * dismisses its progress dialogue if it is showing. Both restore the loading animation, form and
 * button layout visibility. Any other tag throws NullPointerException.
 */
package app.csv.importer

import android.view.View
import android.widget.Toast

class ImportResultRunnable(
    val `$tag`: Int,
    val `this$0`: CsvImportCoroutine
) : Runnable {

    override fun run() {
        when (`$tag`) {
            0 -> {
                `this$0`.`$loadingAnimation`.visibility = View.GONE
                `this$0`.`$form`.visibility = View.VISIBLE
                `this$0`.`$btnLayout`.visibility = View.VISIBLE
                Toast.makeText(
                    `this$0`.`this$0`.context,
                    "Campaign with same name exist!",
                    Toast.LENGTH_SHORT
                ).show()
            }
            1 -> {
                Toast.makeText(
                    `this$0`.`this$0`.context,
                    "Import Finished with ${`this$0`.`this$0`.importedCount} records",
                    Toast.LENGTH_SHORT
                ).show()
                `this$0`.`$loadingAnimation`.visibility = View.GONE
                `this$0`.`$form`.visibility = View.VISIBLE
                `this$0`.`$btnLayout`.visibility = View.VISIBLE
                if (`this$0`.`this$0`.progressDialogue.isShowing) {
                    `this$0`.`this$0`.progressDialogue.dismiss()
                }
            }
            else -> throw NullPointerException()
        }
    }
}
