// Stand-in for Baidu's SDK error of a request.
package com.baidu.api;

public class BaiduException extends Exception {
}
