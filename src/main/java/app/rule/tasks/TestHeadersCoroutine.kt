/*
 * Sends a test request with one custom header and shows the server's reply in a toast on
 * ManageRuleActivity. invokeSuspend calls api.uploadWithHeaders with url, a one-entry header map
 * and requestBody, then on the main dispatcher checks the status, the Content-Type header and the
 * body's media type in that order. It reports the first check that fails. Every outcome hides
 * activity.binding.progressBar before its toast.
 */
package app.rule.tasks

import android.view.View
import android.widget.Toast
import com.gardatro.autoresponderwa.ui.activities.ManageRuleActivity
import app.network.api.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.RequestBody
import org.json.JSONObject

class TestHeadersCoroutine(
    private val activity: ManageRuleActivity,
    private val key: String,
    private val value: String,
    private val api: ApiService,
    private val url: String,
    private val requestBody: RequestBody
) {
    suspend fun invokeSuspend() {
        // key names the single header and value is its value. For example, "X-Token" to "abc"
        // sends one header X-Token: abc.
        val headersMap = mapOf(key to value)
        // If this call throws, the exception leaves invokeSuspend before any branch below runs.
        val response = api.uploadWithHeaders(url, headersMap, requestBody)

        withContext(Dispatchers.Main) {
            if (response.isSuccessful) {
                // Without a Content-Type header the result is "Invalid Headers Received", even if
                // the body could be parsed.
                val contentType = response.headers()["Content-Type"]
                if (contentType != null) {
                    // The body's media type, up to any ";", must print as "application/json". A missing
                    // body prints "null" and takes the else branch.
                    if (response.body()?.contentType().toString().substringBefore(";") == "application/json") {
                        try {
                            // The body must be a JSON object with a "reply" key. A null body,
                            // malformed JSON or a missing key throws, and the exception's message
                            // is shown in the toast instead.
                            val reply = JSONObject(response.body()?.string()!!).getString("reply")
                            activity.binding.progressBar.visibility = View.GONE
                            Toast.makeText(activity, "Reply is : $reply", Toast.LENGTH_LONG).show()
                        } catch (e: Exception) {
                            activity.binding.progressBar.visibility = View.GONE
                            Toast.makeText(activity, "Reply is : " + e.message.toString(), Toast.LENGTH_LONG).show()
                        }
                    } else {
                        activity.binding.progressBar.visibility = View.GONE
                        Toast.makeText(activity, "Incorrect Headers Received", Toast.LENGTH_LONG).show()
                    }
                } else {
                    activity.binding.progressBar.visibility = View.GONE
                    Toast.makeText(activity, "Invalid Headers Received", Toast.LENGTH_LONG).show()
                }
            } else {
                // A non-success status ends here without reading the body.
                activity.binding.progressBar.visibility = View.GONE
                Toast.makeText(activity, "Incorrect Request", Toast.LENGTH_LONG).show()
            }
        }
    }
}
