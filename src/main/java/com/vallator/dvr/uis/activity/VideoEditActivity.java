/*
 * An AppCompatActivity subclass that declares no members and adds no behavior.
 */
package com.vallator.dvr.uis.activity;

import androidx.appcompat.app.AppCompatActivity;

public class VideoEditActivity  extends AppCompatActivity{
}
