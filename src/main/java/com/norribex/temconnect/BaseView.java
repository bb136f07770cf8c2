package com.norribex.temconnect;

import android.support.v7.app.AppCompatActivity;

/**
 * The view side of every presenter and model: a screen (an Activity), so models can use it as a
 * Context, start activities from it and reach the application through it.
 */
public abstract class BaseView extends AppCompatActivity {
}
