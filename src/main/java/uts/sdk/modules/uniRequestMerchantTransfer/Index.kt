/*
 * Runs the native merchant-transfer request and routes its status string to the caller's
 * callbacks. requestMerchantTransferByJs copies the JS-side options into a
 * RequestMerchantTransferOptions and forwards each callback.
 */
package uts.sdk.modules.uniRequestMerchantTransfer

val requestMerchantTransfer: (options: RequestMerchantTransferOptions) -> Unit = { options: RequestMerchantTransferOptions ->
	val status = RequestMerchantTransferNative.requestMerchantTransfer(options.appId, options.mchId, options.`package`, options.openId, options.subAppId, options.subMchId)
	val res = RequestMerchantTransferGeneralCallbackResult(status)
	if (status == "ok") {
		options.success?.invoke(res)
	} else {
		options.fail?.invoke(res)
	}
	options.complete?.invoke(res)
}

fun requestMerchantTransferByJs(options: RequestMerchantTransferOptionsJSONObject) {
	// The wrappers use safe calls, so a missing JS callback is simply skipped.
	requestMerchantTransfer(RequestMerchantTransferOptions(
		mchId = options.mchId,
		`package` = options.`package`,
		appId = options.appId,
		openId = options.openId,
		subAppId = options.subAppId,
		subMchId = options.subMchId,
		success = { res: RequestMerchantTransferGeneralCallbackResult ->
			options.success?.invoke(res)
		},
		fail = { res: RequestMerchantTransferGeneralCallbackResult ->
			options.fail?.invoke(res)
		},
		complete = { res: RequestMerchantTransferGeneralCallbackResult ->
			options.complete?.invoke(res)
		}
	))
}
