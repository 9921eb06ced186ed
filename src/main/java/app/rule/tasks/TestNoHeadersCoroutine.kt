/*
 * Sends a test request without custom headers and shows the server's reply in a toast on
 * ManageRuleActivity. invokeSuspend passes text and requestBody to api.upload, then on the main
 * dispatcher checks the status, the Content-Type header and the body's media type in that order.
 * It reports the first check that fails. Every outcome hides activity.binding.progressBar before
 * its toast.
 */
package app.rule.tasks

import android.util.Log
import android.view.View
import android.widget.Toast
import com.gardatro.autoresponderwa.ui.activities.ManageRuleActivity
import app.network.api.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.RequestBody
import org.json.JSONObject

class TestNoHeadersCoroutine(
    private val activity: ManageRuleActivity,
    private val api: ApiService,
    private val text: String,
    private val requestBody: RequestBody
) {
    suspend fun invokeSuspend() {
        // If this call throws, the exception leaves invokeSuspend before the progress bar is
        // hidden or any toast is shown.
        val response = api.upload(text, requestBody)

        withContext(Dispatchers.Main) {
            if (response.isSuccessful) {
                // The response must carry a Content-Type header at all. Without one the result is
                // "Invalid Headers Received", whatever the body holds.
                val contentType = response.headers()["Content-Type"]
                if (contentType != null) {
                    // A JSON reply is parsed only when the body's media type, up to any ";", prints as
                    // "application/json". Anything else gets the headers message.
                    if (response.body()?.contentType().toString().substringBefore(";") == "application/json") {
                        try {
                            // The body must be a JSON object with a "reply" key. A null body,
                            // malformed JSON or a missing key throws into the catch below.
                            val reply = JSONObject(response.body()?.string()!!)
                                .getString("reply")
                            activity.binding.progressBar.visibility = View.GONE
                            Toast.makeText(activity, "Reply is : $reply", Toast.LENGTH_LONG).show()
                        } catch (e: Exception) {
                            // The parse failure is logged under the tag "testServerRules11" as
                            // well as shown, so it can be seen in logcat.
                            Log.d("testServerRules11", e.message.toString())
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
