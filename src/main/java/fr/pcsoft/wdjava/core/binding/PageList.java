/*
 * Keeps a raw multi-binding query and lazily turns it into a list of Binding objects, one for each
 * piece returned by StringUtils.split. load builds the list only once. clear tears down every
 * binding, including its weak target, property and steps, then forgets the list and the source
 * text.
 */
package fr.pcsoft.wdjava.core.binding;

import fr.pcsoft.wdjava.core.support.StringUtils;

import java.util.LinkedList;

public final class PageList implements PageSource {



  public LinkedList<Binding>  pages;

  /**
   * Starts true; load sets it to whether splitting produced at least one binding.
   */
  private boolean            complete = true;
  private String            source;

  public PageList(String query) {
    source = query;
  }

  @Override
  public final void clear() {
    source = null;
    if (pages != null) {
      for (Binding page : pages) {
        if (page.target != null) {
          // Clears the weak reference itself before dropping the binding's pointer to it.
          page.target.clear();
          page.target = null;
        }
        page.property = null;
        if (page.steps != null) {
          for (Step s : page.steps) {
            s.clear();
          }
          page.steps.clear();
          page.steps = null;
        }
      }
      pages.clear();
      pages = null;
    }
  }

  @Override
  public final String getSource() {
    return source;
  }

  public final void load() {
    // The null check makes load run once; later calls keep the existing list.
    if (pages == null) {
      pages = new LinkedList<>();
      for (String query : StringUtils.split(source)) {
        // Each Binding parses its piece in its constructor, so all variable lookups happen during
        // load.
        pages.add(new Binding(query));
      }
      complete = !pages.isEmpty();
    }
  }
}
