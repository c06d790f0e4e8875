/*
 * Declares an activity with no members, inheriting all behavior from AppCompatActivity.
 */
package com.renvefen.myrestaurant.ConfigGeneral

import androidx.appcompat.app.AppCompatActivity

class TemplatePrintActivity: AppCompatActivity() {

}
