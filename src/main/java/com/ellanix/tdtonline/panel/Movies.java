package com.ellanix.tdtonline.panel;

/**
 * The type of SplashActivity.movies, which nothing sets or reads.
 */
public class Movies {
}
