<?xml version="1.0" encoding="ISO-8859-1"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:fo="http://www.w3.org/1999/XSL/Format">
<xsl:output encoding="ISO-8859-1" indent="yes"/>


<!--NOMBRE EMPRESA-->

<xsl:variable name="COLOR_NOMBRE_EMPRESA">#3366CC</xsl:variable>
<xsl:variable name="ALIGN_NOMBRE_EMPRESA">center</xsl:variable>
<xsl:variable name="GROSOR_NOMBRE_EMPRESA">bold</xsl:variable>
<xsl:variable name="SIZE_NOMBRE_EMPRESA">11px</xsl:variable>
<xsl:variable name="TIPOLETRA_NOMBRE_EMPRESA">Helvetica</xsl:variable>

<!--DATOS USUARIO-->

<xsl:variable name="COLOR_DATOS_USUARIO">#00227B</xsl:variable>
<xsl:variable name="ALIGN_DATOS_USUARIO">center</xsl:variable>
<xsl:variable name="GROSOR_DATOS_USUARIO">normal</xsl:variable>
<xsl:variable name="SIZE_DATOS_USUARIO">9px</xsl:variable>
<xsl:variable name="TIPOLETRA_DATOS_USUARIO">Helvetica</xsl:variable>

<!--TIPO FACTURA--> 

<xsl:variable name="COLOR_TIPO_FACTURA">#F10B21</xsl:variable>
<xsl:variable name="ALIGN_TIPO_FACTURA">center</xsl:variable>
<xsl:variable name="GROSOR_TIPO_FACTURA">bold</xsl:variable>
<xsl:variable name="SIZE_TIPO_FACTURA">11px</xsl:variable>
<xsl:variable name="TIPOLETRA_TIPO_FACTURA">Helvetica</xsl:variable>

<!--LITERALES FECHA FACTURA-->

<xsl:variable name="COLOR_LITERALES_FECHA_FACTURA">#3366CC</xsl:variable>
<xsl:variable name="ALIGN_LITERALES_FECHA_FACTURA">center</xsl:variable>
<xsl:variable name="GROSOR_LITERALES_FECHA_FACTURA">bold</xsl:variable>
<xsl:variable name="SIZE_LITERALES_FECHA_FACTURA">9px</xsl:variable>
<xsl:variable name="TIPOLETRA_LITERALES_FECHA_FACTURA">Helvetica</xsl:variable>

<!--DATOS FECHA FACTURA-->

<xsl:variable name="COLOR_DATOS_LITERALES_FECHA_FACTURA">#00227B</xsl:variable>
<xsl:variable name="ALIGN_DATOS_LITERALES_FECHA_FACTURA">center</xsl:variable>
<xsl:variable name="GROSOR_DATOS_LITERALES_FECHA_FACTURA">normal</xsl:variable>
<xsl:variable name="SIZE_DATOS_LITERALES_FECHA_FACTURA">8px</xsl:variable>
<xsl:variable name="TIPOLETRA_DATOS_LITERALES_FECHA_FACTURA">Helvetica</xsl:variable>

<!--TITULO CLIENTE-->

<xsl:variable name="COLOR_TITULO_CLIENTE">#F10B21</xsl:variable>
<xsl:variable name="ALIGN_TITULO_CLIENTE">center</xsl:variable>
<xsl:variable name="GROSOR_TITULO_CLIENTE">bold</xsl:variable>
<xsl:variable name="SIZE_TITULO_CLIENTE">11px</xsl:variable>
<xsl:variable name="TIPOLETRA_TITULO_CLIENTE">Helvetica</xsl:variable>

<!--LITERALES CLIENTE-->

<xsl:variable name="COLOR_LITERALES_CLIENTE">#3366CC</xsl:variable>
<xsl:variable name="ALIGN_LITERALES_CLIENTE">left</xsl:variable>
<xsl:variable name="GROSOR_LITERALES_CLIENTE">bold</xsl:variable>
<xsl:variable name="SIZE_LITERALES_CLIENTE">9px</xsl:variable>
<xsl:variable name="TIPOLETRA_LITERALES_CLIENTE">Helvetica</xsl:variable>

<!--DATOS  CLIENTE-->

<xsl:variable name="COLOR_DATOS_LITERALES_CLIENTE">#00227B</xsl:variable>
<xsl:variable name="ALIGN_DATOS_LITERALES_CLIENTE">left</xsl:variable>
<xsl:variable name="GROSOR_DATOS_LITERALES_CLIENTE">normal</xsl:variable>
<xsl:variable name="SIZE_DATOS_LITERALES_CLIENTE">8px</xsl:variable>
<xsl:variable name="TIPOLETRA_DATOS_LITERALES_CLIENTE">Helvetica</xsl:variable>

<!--TITULO DESCRIPCION FACTURA-->

<xsl:variable name="COLOR_TITULO_DESCRIPCION_FACTURA">#F10B21</xsl:variable>
<xsl:variable name="ALIGN_TITULO_DESCRIPCION_FACTURA">center</xsl:variable>
<xsl:variable name="GROSOR_TITULO_DESCRIPCION_FACTURA">bold</xsl:variable>
<xsl:variable name="SIZE_TITULO_DESCRIPCION_FACTURA">11px</xsl:variable>
<xsl:variable name="TIPOLETRA_TITULO_DESCRIPCION_FACTURA">Helvetica</xsl:variable>

<!--DESCRIPCIONES FACTURA-->

<xsl:variable name="COLOR_DESCRIPCIONES_FACTURA">#00227B</xsl:variable>
<xsl:variable name="ALIGN_DESCRIPCIONES_FACTURA">justify</xsl:variable>
<xsl:variable name="GROSOR_DESCRIPCIONES_FACTURA">normal</xsl:variable>
<xsl:variable name="SIZE_DESCRIPCIONES_FACTURA">8px</xsl:variable>
<xsl:variable name="TIPOLETRA_DESCRIPCIONES_FACTURA">Helvetica</xsl:variable>

<!--CANTIDADES FACTURA-->

<xsl:variable name="COLOR_CANTIDADES_FACTURA">#00227B</xsl:variable>
<xsl:variable name="ALIGN_CANTIDADES_FACTURA">center</xsl:variable>
<xsl:variable name="GROSOR_CANTIDADES_FACTURA">normal</xsl:variable>
<xsl:variable name="SIZE_CANTIDADES_FACTURA">8px</xsl:variable>
<xsl:variable name="TIPOLETRA_CANTIDADES_FACTURA">Helvetica</xsl:variable>

<!--PRECIOS FACTURA-->

<xsl:variable name="COLOR_PRECIOS_FACTURA">#00227B</xsl:variable>
<xsl:variable name="ALIGN_PRECIOS_FACTURA">right</xsl:variable>
<xsl:variable name="GROSOR_PRECIOS_FACTURA">normal</xsl:variable>
<xsl:variable name="SIZE_PRECIOS_FACTURA">8px</xsl:variable>
<xsl:variable name="TIPOLETRA_PRECIOS_FACTURA">Helvetica</xsl:variable>

<!--SUBTOTALES FACTURA-->

<xsl:variable name="COLOR_SUBTOTALES_FACTURA">#3366CC</xsl:variable>
<xsl:variable name="ALIGN_SUBTOTALES_FACTURA">right</xsl:variable>
<xsl:variable name="GROSOR_SUBTOTALES_FACTURA">bold</xsl:variable>
<xsl:variable name="SIZE_SUBTOTALES_FACTURA">9px</xsl:variable>
<xsl:variable name="TIPOLETRA_SUBTOTALES_FACTURA">Helvetica</xsl:variable>

<!--TOTAL FACTURA-->

<xsl:variable name="COLOR_TOTAL_FACTURA">#F10B21</xsl:variable>
<xsl:variable name="ALIGN_TOTAL_FACTURA">right</xsl:variable>
<xsl:variable name="GROSOR_TOTAL_FACTURA">bold</xsl:variable>
<xsl:variable name="SIZE_TOTAL_FACTURA">11px</xsl:variable>
<xsl:variable name="TIPOLETRA_TOTAL_FACTURA">Helvetica</xsl:variable>

<!--BORDES TABLAS-->
<xsl:variable name="SIZE_BORDES_TIPO_FACTURA">1.5pt</xsl:variable>
<xsl:variable name="SIZE_BORDES_LITERALES_FECHA_FACTURA">0pt</xsl:variable>
<xsl:variable name="SIZE_BORDES_DATOS_LITERALES_FECHA_FACTURA">0.5pt</xsl:variable>
<xsl:variable name="SIZE_BORDES_TITULO_CLIENTE">1.5pt</xsl:variable>
<xsl:variable name="SIZE_BORDES_LITERALES_CLIENTE">0pt</xsl:variable>
<xsl:variable name="SIZE_BORDES_DATOS_LITERALES_CLIENTE">0.5pt</xsl:variable>
<xsl:variable name="SIZE_BORDES_CLIENTE_RECUADRO">1.5pt</xsl:variable>
<xsl:variable name="SIZE_BORDES_TITULO_DESCRIPCION_FACTURA">1.5pt</xsl:variable>
<xsl:variable name="SIZE_BORDES_DESCRIPCION_FACTURA_RECUADRO">1.5pt</xsl:variable>
<xsl:variable name="SIZE_BORDES_DESCRIPCION_FACTURA_VERTICALES">1.5pt</xsl:variable>
<xsl:variable name="SIZE_BORDES_DESCRIPCION_FACTURA_HORIZONTALES">0.5pt</xsl:variable>
<xsl:variable name="COLOR_BORDES_TABLAS">#3366CC</xsl:variable>

<!--LOGOTIPO FACTURA-->

<xsl:variable name="ALIGN_LOGOTIPO">left</xsl:variable>

</xsl:stylesheet>