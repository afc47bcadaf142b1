/*
 * Does nothing: a shared zero-argument callback, available as the static instance, that only
 * returns Unit.
 */
package app.editor.actions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class NoOpAction extends Lambda implements Function0 {
  public static final NoOpAction instance = new NoOpAction();

  public NoOpAction() {
    super(0);
  }

  @Override
  public Object invoke() {
    return Unit.INSTANCE;
  }
}
