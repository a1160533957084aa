package ken.android.view;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记要绑定的 View 的 id；绑定由 ken.android.binding.BinderRegistry 完成
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface FindView {
    int value() default 0;

    /**
     * Ids of a group of views bound to one array field, used instead of value.
     */
    int[] array() default {};
}
