/*
 * Screen the splash activity opens once its ad ends; it adds nothing to AppCompatActivity.
 */
package com.obberix.lednew;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
}
