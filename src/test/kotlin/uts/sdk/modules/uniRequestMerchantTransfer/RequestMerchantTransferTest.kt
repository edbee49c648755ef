package uts.sdk.modules.uniRequestMerchantTransfer

import io.dcloud.uts.UTSAndroid
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import wechat.WeChatApp

@RunWith(RobolectricTestRunner::class)
class RequestMerchantTransferTest {
	/**
	 * JUnit makes a new instance for each test, so this list starts empty every time.
	 */
	private val calls = mutableListOf<String>()

	/**
	 * Typed as (Any?) -> Unit, so it fits the callbacks of both option classes.
	 */
	private fun record(name: String): (Any?) -> Unit = { res ->
		calls.add(name + " " + (res as RequestMerchantTransferGeneralCallbackResult).status)
	}

	private fun typedOptions() = RequestMerchantTransferOptions(
		mchId = "m1",
		`package` = "p1",
		success = record("success"),
		fail = record("fail"),
		complete = record("complete")
	)

	@After
	fun resetHost() {
		// the host's context outlives Robolectric's own reset
		UTSAndroid.context = null
	}

	@Test
	fun jsCallOpensTheConfirmationWithEncodedQuery() {
		UTSAndroid.context = RuntimeEnvironment.getApplication()
		WeChatApp.install(0x25020500)
		requestMerchantTransferByJs(RequestMerchantTransferOptionsJSONObject(
			mchId = "a b&c",
			`package` = "p1",
			appId = "wx1",
			openId = "",
			subAppId = null,
			subMchId = "s1",
			success = record("success"),
			fail = record("fail"),
			complete = record("complete")
		))
		assertEquals(listOf("success ok", "complete ok"), calls)
		assertEquals(1, WeChatApp.received.size)
		assertEquals("requestMerchantTransfer", WeChatApp.received[0]["businessType"])
		// Expects form encoding (space to +, & to %26), with the empty openId and the null
		// subAppId left out of the query.
		assertEquals("mchId=a+b%26c&package=p1&appId=wx1&subMchId=s1", WeChatApp.received[0]["query"])
	}

	@Test
	fun oldWeChatFailsWithTheVersionMessage() {
		UTSAndroid.context = RuntimeEnvironment.getApplication()
		// A lower level than the one the passing test installs.
		WeChatApp.install(0x25020400)
		requestMerchantTransfer(typedOptions())
		assertEquals(listOf("fail 当前微信版本过低，请升级微信以使用该功能", "complete 当前微信版本过低，请升级微信以使用该功能"), calls)
		assertEquals(0, WeChatApp.received.size)
	}

	@Test
	fun noAppContextFailsWithoutContactingWeChat() {
		// No context is set here, and @After cleared any earlier one, so the host hands on null.
		WeChatApp.install(0x25020500)
		requestMerchantTransfer(typedOptions())
		assertEquals(listOf("fail fail", "complete fail"), calls)
		assertEquals(0, WeChatApp.received.size)
	}
}
