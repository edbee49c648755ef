// The start: does the host's part and no more. Under Robolectric it hands the module the app context,
// installs the WeChat stand-in at -DapiLevel (by default a supported one), calls the JS entry with the
// ids given as -D properties, and prints each callback that ran, then what WeChat received.
import io.dcloud.uts.UTSAndroid
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import uts.sdk.modules.uniRequestMerchantTransfer.RequestMerchantTransferGeneralCallbackResult
import uts.sdk.modules.uniRequestMerchantTransfer.RequestMerchantTransferOptionsJSONObject
import uts.sdk.modules.uniRequestMerchantTransfer.requestMerchantTransferByJs
import wechat.WeChatApp

@RunWith(RobolectricTestRunner::class)
class RequestMerchantTransferExample {
	private fun printed(name: String) = { res: Any? ->
		println(name + ": " + (res as RequestMerchantTransferGeneralCallbackResult).status)
	}

	@Test
	fun run() {
		UTSAndroid.context = RuntimeEnvironment.getApplication()
		WeChatApp.install(Integer.decode(System.getProperty("apiLevel", "0x25020500")))
		requestMerchantTransferByJs(RequestMerchantTransferOptionsJSONObject(
			mchId = System.getProperty("mchId", ""),
			`package` = System.getProperty("package", ""),
			appId = System.getProperty("appId"),
			openId = System.getProperty("openId"),
			subAppId = System.getProperty("subAppId"),
			subMchId = System.getProperty("subMchId"),
			success = printed("success"),
			fail = printed("fail"),
			complete = printed("complete")
		))
		if (WeChatApp.received.isEmpty()) {
			println("WeChat received nothing")
		}
		for (req in WeChatApp.received) {
			println("WeChat received: businessType=" + req["businessType"] + ", query=" + req["query"])
		}
	}
}
