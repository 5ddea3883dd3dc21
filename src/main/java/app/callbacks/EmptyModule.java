/*
 * Declares a final, memberless class implementing both the ViewModelComponent and ManagedComponent
 * interfaces.
 */
package app.callbacks;

import app.viewmodel.ViewModelComponent;
import components.ManagedComponent;

public final class EmptyModule implements ViewModelComponent, ManagedComponent {
}
