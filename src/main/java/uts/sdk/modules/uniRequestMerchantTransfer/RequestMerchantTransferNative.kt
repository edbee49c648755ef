/*
 * Sends a WeChat open-business-view request of type requestMerchantTransfer and reports the
 * outcome as a status string. requestMerchantTransfer gets the app context, checks the installed
 * WeChat's API level, builds a URL-encoded query through buildQuery and encodeParam, then sends
 * the request.
 */
package uts.sdk.modules.uniRequestMerchantTransfer

import com.tencent.mm.opensdk.constants.Build
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import io.dcloud.uts.UTSAndroid

import java.net.URLEncoder
import java.nio.charset.StandardCharsets

internal object RequestMerchantTransferNative {
	private fun buildQuery(mchId: String, `package`: String, appId: String?, openId: String?, subAppId: String?, subMchId: String?): String {
		val parts = mutableListOf<String>()
		// mchId and package always come first. For example, mchId "a b" and package "p" give
		// "mchId=a+b&package=p".
		parts.add("mchId=" + encodeParam(mchId))
		parts.add("package=" + encodeParam(`package`))
		// Optional parameters are added only when they are non-null and non-empty.
		if (!appId.isNullOrEmpty()) {
			parts.add("appId=" + encodeParam(appId))
		}
		if (!openId.isNullOrEmpty()) {
			parts.add("openId=" + encodeParam(openId))
		}
		if (!subAppId.isNullOrEmpty()) {
			parts.add("subAppId=" + encodeParam(subAppId))
		}
		if (!subMchId.isNullOrEmpty()) {
			parts.add("subMchId=" + encodeParam(subMchId))
		}
		return parts.joinToString("&")
	}

	private fun encodeParam(value: String): String {
		return URLEncoder.encode(value, StandardCharsets.UTF_8.toString())
	}

	fun requestMerchantTransfer(appId: String?, mchId: String, `package`: String, openId: String?, subAppId: String?, subMchId : String?): String {
		// Without an app context it returns "fail" before any WeChat API object is created.
		val context = UTSAndroid.getAppContext() ?: return "fail"
		val api = WXAPIFactory.createWXAPI(context, appId, false)
		// installed WeChat must support at least this API level
		if (api.getWXAppSupportAPI() < Build.OPEN_BUSINESS_VIEW_SDK_INT) {
			// The caller gets this message as the status, so Index.kt routes it to fail.
			return "当前微信版本过低，请升级微信以使用该功能"
		}

		val req = WXOpenBusinessView.Req()
		req.businessType = "requestMerchantTransfer"
		req.query = buildQuery(mchId, `package`, appId, openId, subAppId, subMchId)
		// "ok" only means that sendReq returned true.
		return if (api.sendReq(req)) {
			"ok"
		} else {
			"fail"
		}
	}
}
