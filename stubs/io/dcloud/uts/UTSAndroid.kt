// Stand-in for the host runtime (io.dcloud.uts) that loads the module: it only hands on the app
// context, which the host's part (the example, a test) sets.
package io.dcloud.uts

import android.content.Context

object UTSAndroid {
	var context: Context? = null

	fun getAppContext(): Context? = context
}
