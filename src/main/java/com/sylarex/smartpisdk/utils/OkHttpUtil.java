/*
 * Builds OkHttp Request objects for GET, form, JSON, multipart file and image requests, and hands
 * out one shared OkHttpClient that callers use to execute them. Each builder takes a URL and a
 * body source and returns an unsent Request, and most of them add a "Connection: close" header.
 * The MD5 helpers hex-encode a digest, which the signed JSON request uses for its "sign" header.
 * The only shared state is the lazily built client.
 */
package com.sylarex.smartpisdk.utils;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

// =======================================OkHttp 封装工具类===========  
public class OkHttpUtil {

  /**
   * Created on the first getOkHttpClient call and reused after that; the method is synchronized,
   * so two threads cannot both see null and build two clients.
   */
  private static OkHttpClient mOkHttpClient;
  // json数据的媒体类型
  public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
  // text数据的媒体类型
  public static final MediaType TEXT = MediaType.parse("text/plain; charset=utf-8");
  // 表单数据的媒体类型
  public static final MediaType FORM = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
  // 图片的媒体类型
  public static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/*");
  // 缓存的文件路径
  private static String cacheFilePath;
  
  /**
   * 获取OkHttpClient对象
   *
   * @return
   */
  public static synchronized OkHttpClient getOkHttpClient(){
    if (mOkHttpClient == null) {
      // Connect, read and write are each limited to 20 seconds, and OkHttp does not retry failed
      // connections, so a caller sees the first failure.
      OkHttpClient.Builder builder = new OkHttpClient.Builder();
      //设置超时
      builder.connectTimeout(20, TimeUnit.SECONDS);
      builder.readTimeout(20, TimeUnit.SECONDS);
      builder.writeTimeout(20, TimeUnit.SECONDS);
      //错误重连
      builder.retryOnConnectionFailure(false);

      mOkHttpClient = builder.build();
    }
    return mOkHttpClient;
  }

  /**
   * get方法获取request对象
   * @param url 请求地址参数
   * @return
   */
  public static Request requestByGet(String url){
    // Connection: close asks the server to drop the connection after the response instead of
    // keeping it open for reuse.
    Request request = new Request.Builder().url(url).addHeader("Connection", "close").build();
    return request;
  }

  /**
   * 通过post方式提交表单字符串
   * @param url
   * @param text    提交表单格式的字符串
   * @return
   */
  public static Request getTextRequest(String url,String text){
    // The text is sent as given under the form media type, so the caller must already have
    // URL-encoded it as key=value pairs joined by &.
    RequestBody body = RequestBody.create(FORM,text);
    Request request = new Request.Builder().url(url).post(body).addHeader("Connection", "close").build();
    return request;
  }



  /**
   * 通过post方式提交json
   * @param url
   * @param json    提交json格式的字符串
   * @return
   */
  public Request getPostJsonRequest(String url, String json){
    RequestBody body = RequestBody.create(JSON,json);
    Request request = new Request.Builder().url(url).post(body).build();
    return request;
  }


  /**
   * 通过post方式提交json，请求头带签名
   * @param json    提交json格式的字符串
   * @return
   */
  public static Request getPostJsonRequest3(String json){
    String SK ="YOUR_APP_SECRET";

    // This is seconds since the epoch, cut to int. The same time and random values go into both
    // the query string and the signature, so the server can recompute the signature.
    int time = (int) (System.currentTimeMillis() / 1000);

    String random = 21344 + "";

    String url = "https://api.example/thinker/AppInf/interface.php?time="+time+"&random="+random;

    RequestBody body = RequestBody.create(JSON,json);
    // The sign header is the upper-cased hex MD5 of the secret, random and time joined in that
    // order.
    Request request = new Request.Builder().url(url)
        .addHeader("sign", OkHttpUtil.stringMD5(SK + random + time).toUpperCase())
        .post(body).build();
    return request;
  }


  /**
   * 通过 post方式，不能传null参数
   *
   * @param url
   * @return
   */
  public static  Request getPostNullParameter(String url) {
    // OkHttp's post() needs a non-null body even when there is nothing to send, so this passes an
    // empty body with no media type.
    Request request = new Request.Builder()
        .post(RequestBody.create(null, ""))
        .url(url).addHeader("Connection", "close").build();
    return request;
  }

  //上传文件
  public static Request getFileRequest(String url,String fileName,String path){
    File file = new File(path);
    // The file is read when the request is written, not here, so a bad path fails when the request
    // runs rather than in this method.
    RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
    MultipartBody body =new MultipartBody.Builder().setType(MultipartBody.FORM)
      .addFormDataPart("file", fileName, fileBody).build();
    Request request = new Request.Builder().url(url).post(body).addHeader("Connection", "close").build();
    return request;
  }

  //把字符串内容作为文件上传
  public static Request getFileRequest(String url,String key,String fileName,String content){
    RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), content);
    MultipartBody body =new MultipartBody.Builder().setType(MultipartBody.FORM)
      .addFormDataPart(key, fileName, fileBody).build();
    Request request = new Request.Builder().url(url).post(body).addHeader("Connection", "close").build();
    return request;
  }

  // 上传图片到服务器
  public static Request getImgRequest(String url, HashMap<String, String> map, File file) {
    Set<Map.Entry<String,String>> mapEntrys = map.entrySet();
    MultipartBody.Builder builder = new MultipartBody.Builder();
    builder.setType(MultipartBody.FORM);
    for (Map.Entry<String, String> entry : mapEntrys) {
      String key = entry.getKey();
      String value = entry.getValue();
      // Entries whose value is null, empty or the literal text "null" are left out of the form; a
      // null map throws at entrySet.
      if (value != null && !value.equals("") && !value.equals("null")) {
        builder.addFormDataPart(key, value);
      }
    }
    // 添加文件
    if (file != null) {
      // The image goes into a part named "file" under its own file name, labelled image/jpg; with
      // a null file only the text fields are sent.
      RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpg"), file);
      builder.addFormDataPart("file", file.getName(), fileBody);
    }
    MultipartBody body = builder.build();
    Request request = new Request.Builder().url(url).post(body).build();
    return request;
  }

  // 把map集合的键传递给Request对象(可以传null值)
  public static Request getKeyMapRequest2(String url, HashMap<String, String> map){
    Set<Map.Entry<String,String>> mapEntrys = map.entrySet();
    FormBody.Builder builder = new FormBody.Builder();
    for (Map.Entry<String, String> entry : mapEntrys) {
      String key = entry.getKey();
      String value = entry.getValue();
      // Same filter as getImgRequest: {"a":"1","b":"","c":"null"} gives the body a=1, and FormBody
      // URL-encodes names and values.
      if (value != null && !value.equals("") && !value.equals("null")) {
        builder.add(key, value);
      }
    }
    FormBody body = builder.build();
    Request request = new Request.Builder().url(url).post(body).addHeader("Connection", "close").build();
    return request;
  }

  // 通过post方式提交表单字符串
  public Request getKeyMapRequest(String url, String map){

    RequestBody body = RequestBody.create(FORM, map);
    Request request = new Request.Builder().url(url).post(body).addHeader("Connection", "close").build();
    return request;
  }
  /**
   * byte[]转字符串
   *
   * @param b 字节数组
   * @return 字节数组的字符串形式
   */
  public static String byteArrayToHex(byte[] b) {
    // Each byte becomes two upper-case hex digits, high nibble first, so {0x0F, (byte)0xA0} gives
    // "0FA0". The & 0x0F drops the sign bits that a negative byte gains when widened to int.
    char hexDigit[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C','D', 'E', 'F' };
    char[] out = new char[b.length * 2];
    for (int i = 0, j = 0; j < b.length; i += 2, j++) {
      out[i] = hexDigit[((b[j] >>> 4) & 0x0F)];
      out[i + 1] = hexDigit[(b[j] & 0x0F)];
    }
    return new String(out);
  }

  // jdk自带的MD5加密算法
  public static String stringMD5(String msg){
    MessageDigest md5 = null;
    try {
      // Returns the 32-character hex digest, or null only if the runtime has no MD5. getBytes()
      // uses the platform default charset, so how non-ASCII input is hashed depends on that
      // charset.
      md5 = MessageDigest.getInstance("MD5");
      md5.update(msg.getBytes());
      byte[] digest = md5.digest();
      return byteArrayToHex(digest);
    } catch (NoSuchAlgorithmException e) {
      return null;
    }


  }
}
