package com.bratavik.mobile.test;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Screen behind the product button of the public pages, a button that HomeActivity and
 * MainTemplateMng keep hidden. It has no page of its own.
 */
public class MainActivity extends AppCompatActivity {
}
