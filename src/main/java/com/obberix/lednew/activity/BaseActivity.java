/*
 * A subclass of AppCompatActivity that declares no members of its own.
 */
package com.obberix.lednew.activity;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
