/*
 * Click hook for a row; unlike the long-click and touch hooks, it returns nothing.
 */
package app.adapter.core.handler;

import android.view.View;

import app.adapter.core.ItemRegistry;
import app.adapter.core.ListItem;

public abstract class BaseClickHandler {
    public abstract void onClick(View view, int position, ItemRegistry<?> registry, ListItem item);
}
