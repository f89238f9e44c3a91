package com.facebook;

/** Stand-in for a Graph API answer (facebook-core): see GraphRequest. The app reads nothing of it. */
public class GraphResponse {
}
