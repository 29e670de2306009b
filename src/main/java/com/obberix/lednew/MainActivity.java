package com.obberix.lednew;

import androidx.appcompat.app.AppCompatActivity;

/** 主页，闪屏结束后进入 */
public class MainActivity extends AppCompatActivity {
}
