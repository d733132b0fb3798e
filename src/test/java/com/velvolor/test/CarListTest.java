/*
 * Tests how ManageCar builds its car list and restarts paging. The constructor's list is checked
 * directly. For paging, a real DataPaginator over a real HtmlDataTable is bound with the table's
 * first row at 40, so a restart shows as first dropping to 0.
 */
package com.velvolor.test;

import static org.junit.jupiter.api.Assertions.*;

import com.icesoft.faces.component.datapaginator.DataPaginator;
import com.icesoft.faces.component.ext.HtmlDataTable;

import java.util.List;

import org.junit.jupiter.api.Test;

class CarListTest {
    private final ManageCar bean = new ManageCar();

    /**
     * Binds a paginator whose table shows the third page of 20 rows.
     */
    private HtmlDataTable bindPaginatorOnThirdPage() {
        HtmlDataTable table = new HtmlDataTable();
        table.setValue(bean.getList());
        table.setRows(20);
        // With 20 rows per page, first row 40 is the third page, covering rows 40 to 59 of the 100
        // cars.
        table.setFirst(40);
        DataPaginator paginator = new DataPaginator();
        paginator.setUIData(table);
        bean.setDataPaginator(paginator);
        return table;
    }

    @Test
    void listsHundredCarsWithColorsInTurn() {
        assertEquals(100, bean.getCollectionSize());
        List<?> cars = (List<?>) bean.getList().getWrappedData();
        Car car7 = (Car) cars.get(7);
        assertEquals("car7", car7.getName());
        assertEquals("white", car7.getColor());
    }

    @Test
    void newRowsPerPageGoesBackToTheFirstPage() {
        HtmlDataTable table = bindPaginatorOnThirdPage();
        // This equals the default, so no restart happens and first stays 40.
        bean.setRowsPerPage(20);
        assertEquals(40, table.getFirst());
        bean.setRowsPerPage(10);
        assertEquals(0, table.getFirst());
    }

    @Test
    void changeListMakesThirtyCarsFromTheFirstPage() {
        HtmlDataTable table = bindPaginatorOnThirdPage();
        bean.doChangeList();
        assertEquals(30, bean.getCollectionSize());
        assertEquals(0, table.getFirst());
    }
}
