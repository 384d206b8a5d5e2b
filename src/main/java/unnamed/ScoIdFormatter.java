/*
 * Formatter for DatabaseUtil that returns the getScoId value of an ElsCourseSco; any other object
 * type throws ClassCastException.
 */
package unnamed;

import com.galmetra.android.common.db.DatabaseUtil;
import com.galmetra.android.els.domain.ElsCourseSco;

/**
 * 格式化功能
 */
public final class ScoIdFormatter implements DatabaseUtil.StringParameter {

    @Override
    public String format(Object sco) {
        return ((ElsCourseSco) sco).getScoId();
    }
}
