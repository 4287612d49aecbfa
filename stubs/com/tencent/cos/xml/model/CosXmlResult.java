// Stand-in for COS's CosXmlResult: what a successful request returns.
package com.tencent.cos.xml.model;

public class CosXmlResult {
}
