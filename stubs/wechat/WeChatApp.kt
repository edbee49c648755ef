// Stand-in for the WeChat app, another program on the device that is not rebuilt. On the Robolectric
// device it is "installed" as com.tencent.mm at a given Open SDK API level, and its provider takes the
// SDK's openBusinessView request and keeps what it received.
package wechat

import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows

class WeChatApp : ContentProvider() {
	override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String?>?, sortOrder: String?): Cursor? {
		if (uri.path != "/openBusinessView" || selectionArgs == null) {
			return null
		}
		received.add(ARGS.zip(selectionArgs).toMap())
		return MatrixCursor(arrayOf())
	}

	override fun onCreate() = true
	override fun getType(uri: Uri): String? = null
	override fun insert(uri: Uri, values: ContentValues?): Uri? = null
	override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
	override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0

	companion object {
		// the SDK's selectionArgs, in its order
		private val ARGS = listOf("appId", "businessType", "query", "extInfo", "transaction", "openId")

		// each openBusinessView request received, by argument name
		val received = mutableListOf<Map<String, String?>>()

		fun install(apiLevel: Int) {
			received.clear()
			val app = ApplicationInfo()
			app.packageName = "com.tencent.mm"
			app.metaData = Bundle()
			app.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", apiLevel)
			val info = PackageInfo()
			info.packageName = "com.tencent.mm"
			info.applicationInfo = app
			Shadows.shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(info)
			Robolectric.setupContentProvider(WeChatApp::class.java, "com.tencent.mm.sdk.comm.provider")
		}
	}
}
