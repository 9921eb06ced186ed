/*
 * Imports a CSV file into the bulk-import table for one campaign, reading and splitting one record
 * per loop pass on the calling thread. Every UI change is posted to the main looper. invoke copies
 * the instance through create and runs invokeSuspend; the copy shares the reader, header buffer
 * and both boxes, so their state carries over. The first record becomes the header, which must be
 * exactly countryCode, number, message. Each later record with at least three fields becomes one
 * BulkImportList row. Every exit restores the loading animation, form and button layout.
 */
package app.csv.importer

import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import app.autoreply.db.BulkImportList
import app.csv.CsvDefaults
import app.csv.CsvReader
import com.airbnb.lottie.LottieAnimationView
import com.gardatro.autoreponderwa.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * $headerFlag is 0 until the header row is complete, 1 after it, and 2 once any data row has been
 * read. $header keeps the header fields joined by commas, and $data holds the latest split record,
 * or null at the end.
 */
class CsvImportCoroutine(
    val `this$0`: SendViaCSVFragment,
    val `$campaignName`: String,
    val `$data`: Ref.ObjectRef<Array<String>?>,
    val `$csvReader`: CsvReader,
    val `$headerFlag`: Ref.IntRef,
    val `$header`: StringBuilder,
    val `$groupName`: String,
    val `$UriPathHelper`: String,
    val `$loadingAnimation`: LottieAnimationView,
    val `$form`: LinearLayout,
    val `$btnLayout`: LinearLayout
) {

    var scope: CoroutineScope? = null

    fun create(scope: CoroutineScope?): CsvImportCoroutine {
        val coroutine = CsvImportCoroutine(
            `this$0`, `$campaignName`, `$data`, `$csvReader`,
            `$headerFlag`, `$header`, `$groupName`, `$UriPathHelper`,
            `$loadingAnimation`, `$form`, `$btnLayout`
        )
        coroutine.scope = scope
        return coroutine
    }

    fun invoke(scope: CoroutineScope?): Any {
        return this.create(scope).invokeSuspend()
    }

    fun invokeSuspend(): Any {
        // A null database yields null here, which counts as no clash and lets the import run.
        val bulkEntry = `this$0`.database?.bulkImportDao()?.getByCampaign(`$campaignName`)
        if (bulkEntry != null && bulkEntry.campaignName.isNotBlank()) {
            // Campaign name exist
            android.os.Handler(android.os.Looper.getMainLooper())
                .post(ImportResultRunnable(0, this))
        } else {
            do {
                val builder = StringBuilder()
                val reader = `$csvReader`
                // The startLine lines are skipped only once per CsvReader, because linesSkipped
                // stays true for later records.
                if (!reader.linesSkipped) {
                    for (skip in 0 until reader.startLine) {
                        reader.reader.readLine()
                    }
                    reader.linesSkipped = true
                }
                var nextLine: String? = reader.reader.readLine()
                // Once readLine returns null, hasNext stays false and any later line is discarded,
                // so the end of the file is final.
                if (nextLine == null) {
                    reader.hasNext = false
                }
                val hasNext = reader.hasNext
                if (!hasNext) {
                    nextLine = null
                }
                val line = nextLine

                if (!hasNext || line == null) {
                    `$data`.element = null
                } else {
                    var line: String = line
                    // Splits the line on the separator, keeping separators inside quotes
                    var stringBuffer = StringBuffer()
                    val list = ArrayList<String>()
                    var appendNewLine = false
                    do {
                        if (appendNewLine) {
                            // A quoted field goes on over the next line; the file's end closes it.
                            line = reader.reader.readLine() ?: break
                            stringBuffer.append("\n")
                        }
                        val limit = line.length
                        var i = 0
                        while (i < limit) {
                            when {
                                // Inside quotes, a doubled quote char adds one quote and skips the
                                // second; any other quote toggles the in-quotes state. Example:
                                // a,"b,c",d gives a, b,c and d, because the comma between b and c
                                // is inside quotes.
                                line[i] == reader.quoteChar -> {
                                    if (appendNewLine && i + 1 < line.length && line[i + 1] == reader.quoteChar) {
                                        stringBuffer.append(line[i + 1]); i++
                                    } else {
                                        appendNewLine = !appendNewLine
                                        // A quote past index 2 with no separator on either side is
                                        // kept as text and still toggles the state. So abc"d"e,f
                                        // gives abc"d"e and f.
                                        if (i > 2 && line[i - 1] != reader.separator && i + 1 < line.length &&
                                            line[i + 1] != reader.separator
                                        ) {
                                            stringBuffer.append(line[i])
                                        }
                                    }
                                }
                                line[i] == reader.separator && !appendNewLine -> {
                                    list.add(stringBuffer.toString())
                                    stringBuffer = StringBuffer()
                                }
                                else -> stringBuffer.append(line[i])
                            }
                            i++
                        }
                    } while (appendNewLine)
                    // The last field is always added, so k unquoted separators give k+1 fields,
                    // and an empty line gives one empty field.
                    list.add(stringBuffer.toString())
                    `$data`.element = list.toTypedArray()
                }

                val resultData = `$data`.element
                if (resultData == null) {
                    // end of file reached
                    android.os.Handler(android.os.Looper.getMainLooper())
                        .post(ImportResultRunnable(1, this))
                    return Unit
                }

                val splitData = resultData
                for (j in splitData.indices) {
                    if (`$headerFlag`.element == 0) {
                        if (j == splitData.size - 1) {
                            `$header`.append(splitData[j])
                            `$headerFlag`.element = 1
                        } else {
                            `$header`.append(splitData[j]).append(",")
                        }
                    } else {
                        if (j == splitData.size - 1) {
                            builder.append(splitData[j])
                            `$headerFlag`.element = 2
                        } else {
                            builder.append(splitData[j]).append(",")
                        }
                    }
                }

                // The header is checked only once a data row exists, and it is fixed by then. So a
                // bad header fails on the first data row, before any insert. A header-only file
                // skips the check and posts the finish message.
                if (`$headerFlag`.element == 2) {
                    val split = `$header`.split(",")
                    val split2 = splitData
                    val defaultDigit = CsvDefaults.defaultDigit

                    if (split.size != 3) {
                        android.os.Handler(android.os.Looper.getMainLooper())
                            .post(ColumnMismatchRunnable(split, this, builder))
                        return Unit
                    } else {
                        val header0 = split[0]
                        val header1 = split[1]
                        val header2 = split[2]
                        // Names are compared exactly, in order and with case, with no trimming. A
                        // header written as countryCode, number, message, with spaces after the
                        // commas, fails.
                        if (header0 != "countryCode" || header1 != "number" || header2 != "message") {
                            android.os.Handler(android.os.Looper.getMainLooper()).post {
                                Toast.makeText(
                                    `this$0`.context,
                                    "Required columns not found",
                                    Toast.LENGTH_SHORT
                                ).show()
                                `$loadingAnimation`.visibility = View.GONE
                                `$form`.visibility = View.VISIBLE
                                `$btnLayout`.visibility = View.VISIBLE
                            }
                            return Unit
                        } else if (split2.size >= 3) {
                            // data is valid
                            val countryCode = if (split2[0] != "") split2[0] else defaultDigit
                            val f = `this$0`.database
                            val dao = f?.bulkImportDao()
                            if (dao != null) {
                                val number = split2[1]
                                val numNumber = split2[2]
                                val name = `this$0`.getString(R.string.csv_source)
                                // The time is formatted per row, so rows from one run can carry
                                // different stamps.
                                val timeStamp: String = SimpleDateFormat(
                                    "yyyy-MM-dd HH:mm:ss",
                                    Locale.getDefault()
                                ).format(Date())
                                val bulkList = BulkImportList(
                                    null, countryCode, number, numNumber, false,
                                    `$groupName`, `$campaignName`, name,
                                    null, `$UriPathHelper`,
                                    `this$0`.attachmentUri, timeStamp
                                )
                                dao.insertAll(bulkList)
                            }
                            // ImportResultRunnable reads this count for the finish message; it is
                            // not reset here.
                            `this$0`.importedCount++
                        }
                    }
                }

                // else continue loop
            } while (`$data`.element != null)
        }
        // This is reached only from the campaign-exists branch. The loop leaves only through its
        // returns, because element is never null at its condition.
        return Unit
    }
}
