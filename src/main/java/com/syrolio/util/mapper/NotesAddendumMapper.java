package com.syrolio.util.mapper;

import com.syrolio.helpers.Guard;
import com.syrolio.util.DateUtils;
import com.syrolio.webservice.entities.DcaApptAddendum;

import org.androidannotations.annotations.EBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Turns the addendums of appointment notes into the list items that show them.
 */
@EBean
public class NotesAddendumMapper {

    /**
     * One text per addendum: author and date on the first line, the addendum below.
     */
    public List<Object> getAddendumItems(List<DcaApptAddendum> addendums) {
        List<Object> items = new ArrayList<>();
        for (DcaApptAddendum addendum : addendums) {
            Date createdOn = DateUtils.getDateFromUtcDateString(addendum.getCreatedOn());
            StringBuilder header = new StringBuilder(Guard.notNullOrEmpty(addendum.getAuthorName()) ? addendum.getAuthorName() : "");
            if (createdOn != null) {
                if (header.length() > 0) {
                    header.append(", ");
                }
                header.append(DateUtils.getFormattedDateTimeString(createdOn));
            }
            String text = addendum.getText() == null ? "" : addendum.getText();
            items.add(header.length() > 0 ? header + "\n" + text : text);
        }
        return items;
    }
}
