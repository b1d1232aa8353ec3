/*
 * Declares JNI entry points into the native library for certificate fetch, sync, info, signing and
 * error text. Most return an int status and fill caller-supplied byte arrays, using one-element
 * int arrays to pass back output lengths.
 */
package com.ixsaDex;

public class NativeMethods {
	
	public native int GL_GetCertsdk(byte[] ktType_userId, int ktType_userId_size, byte[] out_result_str, int[] out_result_str_size, int is_compress);
	public native int GL_SyncCertsdk(byte[] certId, int certid_size);
	public native int GL_GetCertInfo(byte[] pCert,int nCertLen,byte[] nCertInfo, int[] nCertInfoSize, int infoType);
	public native int GL_AuthorityCertInfosdk(byte[] certPath_userid, int certPath_userid_size, int[] out_cert_length, byte[] out_cert);
	public native int GL_SignDatasdk(byte[] cert, int cert_size, byte[] plain_text, int plain_text_size, int returnType,
			byte[] out_signed_data, int[] out_signed_data_size);
	public native void GL_GetErrorMsg(int errNo, byte[] errStr, int[] errStrLen);

	static {
		// Runs once when the class initializes, so every native method above links before first
		// use.
		System.loadLibrary("SecSoft-lib"); 
	}
}
