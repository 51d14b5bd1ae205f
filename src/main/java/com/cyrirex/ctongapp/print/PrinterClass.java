package com.cyrirex.ctongapp.print;

/**
 * 打印机. The printing screens only keep a field of this type, which nothing sets; printing
 * goes through com.jq.printer.JQPrinter.
 */
public interface PrinterClass {

}
