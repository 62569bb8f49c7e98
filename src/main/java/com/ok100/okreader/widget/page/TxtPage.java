/*
 * Plain data holder with package-visible fields for one page's position, title and lines.
 */
package com.ok100.okreader.widget.page;

import java.util.List;

public class TxtPage{
    int position;
    String title;
    int titleLines;
    List<String> lines;
}
