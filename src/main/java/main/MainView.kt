package main

/** The main screen as its presenter knows it; MainActivity is the one implementation. */
interface MainView
