/*
 * Fetches the page typed into the activity's URL field and emits one map, then calls complete on
 * both paths. On success the map holds code "1" with the page title, the final URL and the first
 * image's absolute source; on an IOException it holds only code "0".
 */
package app.dynamic.listener

import com.obmetra.paradise.ui.activity.dynamic.ReleaseDynamicWebUrlActivity
import html.HtmlLoader
import org.jsoup.nodes.Document
import reactive.ResultEmitter
import reactive.ResultSource
import java.io.IOException
import java.net.URL
import java.util.HashMap

class WebUrlParseTask(val activity: ReleaseDynamicWebUrlActivity): ResultSource {

    override fun parseUrl(callback: ResultEmitter) {
        try {
            var urlString = activity.urlEditText.text.toString().trim()

            if(!urlString.lowercase().startsWith("https://") && !urlString.lowercase().startsWith("http://")) {
                urlString = "http://$urlString"
            }

            var imgSrc = ""

            // A malformed URL throws MalformedURLException, which is an IOException, so it takes
            // the code "0" path.
            val url = URL(urlString)
            val doc: Document = HtmlLoader.load(url)

            val metaElements = doc.head()

            //获取主题
            val titleElements = metaElements.getElementsByTag("title")
            val titleBuilder = StringBuilder()
            // Several title elements are joined with single spaces, and none gives an empty title.
            titleElements.iterator().forEach {
                if (titleBuilder.length != 0) {
                    titleBuilder.append(" ")
                }
                titleBuilder.append(it.text())
            }

            val title = titleBuilder.toString()

            //获取图片
            val srcElements = doc.getElementsByTag("img")
            if (srcElements.size > 0) {//获取第一个标签
                // abs:src resolves the attribute against the page's base URI and yields an empty
                // string when no absolute URL can be formed.
                imgSrc = srcElements[0].attr("abs:src")
            }

            val result = HashMap<String, String>()
            result["code"] = "1"
            result["title"] = title!!
            result["url"] = urlString
            result["img"] = imgSrc
            callback.emit(result)

            callback.complete()

        } catch (e: IOException) {
            val result = HashMap<String, String>()
            result["code"] = "0"
            callback.emit(result)

            e.printStackTrace()
            callback.complete()
        }
    }

}
