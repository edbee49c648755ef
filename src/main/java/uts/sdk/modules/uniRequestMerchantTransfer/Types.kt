package uts.sdk.modules.uniRequestMerchantTransfer

class RequestMerchantTransferGeneralCallbackResult(
	// "ok", "fail" or the version message
	val status: String
)

class RequestMerchantTransferOptions(
	val mchId: String,
	val `package`: String,
	val appId: String? = null,
	val openId: String? = null,
	val subAppId: String? = null,
	val subMchId: String? = null,
	val success: ((res: RequestMerchantTransferGeneralCallbackResult) -> Unit)? = null,
	val fail: ((res: RequestMerchantTransferGeneralCallbackResult) -> Unit)? = null,
	val complete: ((res: RequestMerchantTransferGeneralCallbackResult) -> Unit)? = null
)

// The options as the JS side hands them in; its callbacks take any value.
class RequestMerchantTransferOptionsJSONObject(
	val mchId: String,
	val `package`: String,
	val appId: String? = null,
	val openId: String? = null,
	val subAppId: String? = null,
	val subMchId: String? = null,
	val success: ((res: Any?) -> Unit)? = null,
	val fail: ((res: Any?) -> Unit)? = null,
	val complete: ((res: Any?) -> Unit)? = null
)
