/*
 * An empty class with no fields or methods.
 */
package com.welvato.diy.view.activity;

public class PhotoSelectActivity {
}
