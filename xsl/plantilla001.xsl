<?xml version="1.0" encoding="ISO-8859-1"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:fo="http://www.w3.org/1999/XSL/Format">
<xsl:include href="parametros/parametros.xsl"/>

<xsl:template match="/documento">
<fo:root>
<fo:layout-master-set>
<fo:simple-page-master master-name="A4" page-height="29.7cm" page-width="21cm" margin="1.5cm">
<fo:region-body/>
</fo:simple-page-master>
</fo:layout-master-set>
<xsl:for-each select="copias/copia">
<fo:page-sequence master-reference="A4">
<fo:flow flow-name="xsl-region-body">
<xsl:apply-templates select="/documento" mode="pagina"/>
</fo:flow>
</fo:page-sequence>
</xsl:for-each>
</fo:root>
</xsl:template>

<xsl:template match="documento" mode="pagina">

<!--LOGOTIPO Y DATOS USUARIO-->
<fo:block text-align="{$ALIGN_LOGOTIPO}"><fo:external-graphic src="url('img/logo.gif')"/></fo:block>
<fo:block color="{$COLOR_NOMBRE_EMPRESA}" text-align="{$ALIGN_NOMBRE_EMPRESA}" font-weight="{$GROSOR_NOMBRE_EMPRESA}" font-size="{$SIZE_NOMBRE_EMPRESA}" font-family="{$TIPOLETRA_NOMBRE_EMPRESA}"><xsl:value-of select="datosUsuario/dato2"/></fo:block>
<xsl:for-each select="datosUsuario/dato1 | datosUsuario/dato3 | datosUsuario/dato4 | datosUsuario/dato5 | datosUsuario/dato6">
<fo:block color="{$COLOR_DATOS_USUARIO}" text-align="{$ALIGN_DATOS_USUARIO}" font-weight="{$GROSOR_DATOS_USUARIO}" font-size="{$SIZE_DATOS_USUARIO}" font-family="{$TIPOLETRA_DATOS_USUARIO}"><xsl:value-of select="."/></fo:block>
</xsl:for-each>

<!--TIPO, NUMERO Y FECHA-->
<fo:table table-layout="fixed" space-before="0.5cm">
<fo:table-column column-width="18cm"/>
<fo:table-body>
<fo:table-row>
<fo:table-cell border-style="solid" border-width="{$SIZE_BORDES_TIPO_FACTURA}" border-color="{$COLOR_BORDES_TABLAS}" padding="2pt">
<fo:block color="{$COLOR_TIPO_FACTURA}" text-align="{$ALIGN_TIPO_FACTURA}" font-weight="{$GROSOR_TIPO_FACTURA}" font-size="{$SIZE_TIPO_FACTURA}" font-family="{$TIPOLETRA_TIPO_FACTURA}"><xsl:value-of select="tipo"/></fo:block>
</fo:table-cell>
</fo:table-row>
</fo:table-body>
</fo:table>
<fo:table table-layout="fixed" space-before="0.2cm">
<fo:table-column column-width="9cm"/>
<fo:table-column column-width="9cm"/>
<fo:table-body>
<fo:table-row>
<xsl:for-each select="idioma/numero | idioma/fecha">
<fo:table-cell border-style="solid" border-width="{$SIZE_BORDES_LITERALES_FECHA_FACTURA}" border-color="{$COLOR_BORDES_TABLAS}" padding="2pt">
<fo:block color="{$COLOR_LITERALES_FECHA_FACTURA}" text-align="{$ALIGN_LITERALES_FECHA_FACTURA}" font-weight="{$GROSOR_LITERALES_FECHA_FACTURA}" font-size="{$SIZE_LITERALES_FECHA_FACTURA}" font-family="{$TIPOLETRA_LITERALES_FECHA_FACTURA}"><xsl:value-of select="."/></fo:block>
</fo:table-cell>
</xsl:for-each>
</fo:table-row>
<fo:table-row>
<xsl:for-each select="numFactura | fecha">
<fo:table-cell border-style="solid" border-width="{$SIZE_BORDES_DATOS_LITERALES_FECHA_FACTURA}" border-color="{$COLOR_BORDES_TABLAS}" padding="2pt">
<fo:block color="{$COLOR_DATOS_LITERALES_FECHA_FACTURA}" text-align="{$ALIGN_DATOS_LITERALES_FECHA_FACTURA}" font-weight="{$GROSOR_DATOS_LITERALES_FECHA_FACTURA}" font-size="{$SIZE_DATOS_LITERALES_FECHA_FACTURA}" font-family="{$TIPOLETRA_DATOS_LITERALES_FECHA_FACTURA}"><xsl:value-of select="."/></fo:block>
</fo:table-cell>
</xsl:for-each>
</fo:table-row>
</fo:table-body>
</fo:table>

<!--CLIENTE-->
<fo:table table-layout="fixed" space-before="0.5cm" border-style="solid" border-width="{$SIZE_BORDES_CLIENTE_RECUADRO}" border-color="{$COLOR_BORDES_TABLAS}">
<fo:table-column column-width="4cm"/>
<fo:table-column column-width="14cm"/>
<fo:table-body>
<fo:table-row>
<fo:table-cell number-columns-spanned="2" border-style="solid" border-width="{$SIZE_BORDES_TITULO_CLIENTE}" border-color="{$COLOR_BORDES_TABLAS}" padding="2pt">
<fo:block color="{$COLOR_TITULO_CLIENTE}" text-align="{$ALIGN_TITULO_CLIENTE}" font-weight="{$GROSOR_TITULO_CLIENTE}" font-size="{$SIZE_TITULO_CLIENTE}" font-family="{$TIPOLETRA_TITULO_CLIENTE}"><xsl:value-of select="idioma/datosCliente"/></fo:block>
</fo:table-cell>
</fo:table-row>
<xsl:call-template name="filaCliente"><xsl:with-param name="literal" select="idioma/cliente"/><xsl:with-param name="dato" select="datosCliente/cliente"/></xsl:call-template>
<xsl:call-template name="filaCliente"><xsl:with-param name="literal" select="idioma/nifcif"/><xsl:with-param name="dato" select="datosCliente/nif_cif"/></xsl:call-template>
<xsl:call-template name="filaCliente"><xsl:with-param name="literal" select="idioma/direccion"/><xsl:with-param name="dato" select="datosCliente/direccion"/></xsl:call-template>
<xsl:call-template name="filaCliente"><xsl:with-param name="literal" select="idioma/municipio"/><xsl:with-param name="dato" select="datosCliente/municipio"/></xsl:call-template>
<xsl:call-template name="filaCliente"><xsl:with-param name="literal" select="idioma/provincia"/><xsl:with-param name="dato" select="datosCliente/provincia"/></xsl:call-template>
<xsl:call-template name="filaCliente"><xsl:with-param name="literal" select="idioma/telefono"/><xsl:with-param name="dato" select="datosCliente/telf"/></xsl:call-template>
</fo:table-body>
</fo:table>

<!--DESCRIPCIONES-->
<fo:table table-layout="fixed" space-before="0.5cm" border-style="solid" border-width="{$SIZE_BORDES_DESCRIPCION_FACTURA_RECUADRO}" border-color="{$COLOR_BORDES_TABLAS}">
<fo:table-column column-width="10.5cm"/>
<fo:table-column column-width="2.5cm"/>
<fo:table-column column-width="2.5cm"/>
<fo:table-column column-width="2.5cm"/>
<fo:table-header>
<fo:table-row>
<xsl:for-each select="idioma/descripcion | idioma/cantidad | idioma/precio | idioma/subtotal">
<fo:table-cell border-style="solid" border-width="{$SIZE_BORDES_TITULO_DESCRIPCION_FACTURA}" border-color="{$COLOR_BORDES_TABLAS}" padding="2pt">
<fo:block color="{$COLOR_TITULO_DESCRIPCION_FACTURA}" text-align="{$ALIGN_TITULO_DESCRIPCION_FACTURA}" font-weight="{$GROSOR_TITULO_DESCRIPCION_FACTURA}" font-size="{$SIZE_TITULO_DESCRIPCION_FACTURA}" font-family="{$TIPOLETRA_TITULO_DESCRIPCION_FACTURA}"><xsl:value-of select="."/></fo:block>
</fo:table-cell>
</xsl:for-each>
</fo:table-row>
</fo:table-header>
<fo:table-body>
<xsl:for-each select="descFactura/filas/fila">
<fo:table-row>
<fo:table-cell border-style="solid" border-color="{$COLOR_BORDES_TABLAS}" border-left-width="{$SIZE_BORDES_DESCRIPCION_FACTURA_VERTICALES}" border-right-width="{$SIZE_BORDES_DESCRIPCION_FACTURA_VERTICALES}" border-top-width="{$SIZE_BORDES_DESCRIPCION_FACTURA_HORIZONTALES}" border-bottom-width="{$SIZE_BORDES_DESCRIPCION_FACTURA_HORIZONTALES}" padding="2pt">
<fo:block color="{$COLOR_DESCRIPCIONES_FACTURA}" text-align="{$ALIGN_DESCRIPCIONES_FACTURA}" font-weight="{$GROSOR_DESCRIPCIONES_FACTURA}" font-size="{$SIZE_DESCRIPCIONES_FACTURA}" font-family="{$TIPOLETRA_DESCRIPCIONES_FACTURA}"><xsl:value-of select="descripcion"/></fo:block>
</fo:table-cell>
<fo:table-cell border-style="solid" border-color="{$COLOR_BORDES_TABLAS}" border-left-width="{$SIZE_BORDES_DESCRIPCION_FACTURA_VERTICALES}" border-right-width="{$SIZE_BORDES_DESCRIPCION_FACTURA_VERTICALES}" border-top-width="{$SIZE_BORDES_DESCRIPCION_FACTURA_HORIZONTALES}" border-bottom-width="{$SIZE_BORDES_DESCRIPCION_FACTURA_HORIZONTALES}" padding="2pt">
<fo:block color="{$COLOR_CANTIDADES_FACTURA}" text-align="{$ALIGN_CANTIDADES_FACTURA}" font-weight="{$GROSOR_CANTIDADES_FACTURA}" font-size="{$SIZE_CANTIDADES_FACTURA}" font-family="{$TIPOLETRA_CANTIDADES_FACTURA}"><xsl:value-of select="cantidad"/></fo:block>
</fo:table-cell>
<fo:table-cell border-style="solid" border-color="{$COLOR_BORDES_TABLAS}" border-left-width="{$SIZE_BORDES_DESCRIPCION_FACTURA_VERTICALES}" border-right-width="{$SIZE_BORDES_DESCRIPCION_FACTURA_VERTICALES}" border-top-width="{$SIZE_BORDES_DESCRIPCION_FACTURA_HORIZONTALES}" border-bottom-width="{$SIZE_BORDES_DESCRIPCION_FACTURA_HORIZONTALES}" padding="2pt">
<fo:block color="{$COLOR_PRECIOS_FACTURA}" text-align="{$ALIGN_PRECIOS_FACTURA}" font-weight="{$GROSOR_PRECIOS_FACTURA}" font-size="{$SIZE_PRECIOS_FACTURA}" font-family="{$TIPOLETRA_PRECIOS_FACTURA}"><xsl:value-of select="precio"/></fo:block>
</fo:table-cell>
<fo:table-cell border-style="solid" border-color="{$COLOR_BORDES_TABLAS}" border-left-width="{$SIZE_BORDES_DESCRIPCION_FACTURA_VERTICALES}" border-right-width="{$SIZE_BORDES_DESCRIPCION_FACTURA_VERTICALES}" border-top-width="{$SIZE_BORDES_DESCRIPCION_FACTURA_HORIZONTALES}" border-bottom-width="{$SIZE_BORDES_DESCRIPCION_FACTURA_HORIZONTALES}" padding="2pt">
<fo:block color="{$COLOR_SUBTOTALES_FACTURA}" text-align="{$ALIGN_SUBTOTALES_FACTURA}" font-weight="{$GROSOR_SUBTOTALES_FACTURA}" font-size="{$SIZE_SUBTOTALES_FACTURA}" font-family="{$TIPOLETRA_SUBTOTALES_FACTURA}"><xsl:value-of select="subTotal"/></fo:block>
</fo:table-cell>
</fo:table-row>
</xsl:for-each>
</fo:table-body>
</fo:table>

<!--BASE, IMPUESTO Y TOTAL-->
<fo:block space-before="0.5cm" color="{$COLOR_SUBTOTALES_FACTURA}" text-align="{$ALIGN_SUBTOTALES_FACTURA}" font-weight="{$GROSOR_SUBTOTALES_FACTURA}" font-size="{$SIZE_SUBTOTALES_FACTURA}" font-family="{$TIPOLETRA_SUBTOTALES_FACTURA}"><xsl:value-of select="idioma/baseImponible"/>: <xsl:value-of select="descFactura/baseImponible"/><xsl:text> </xsl:text><xsl:value-of select="idioma/simboloMoneda"/></fo:block>
<fo:block color="{$COLOR_SUBTOTALES_FACTURA}" text-align="{$ALIGN_SUBTOTALES_FACTURA}" font-weight="{$GROSOR_SUBTOTALES_FACTURA}" font-size="{$SIZE_SUBTOTALES_FACTURA}" font-family="{$TIPOLETRA_SUBTOTALES_FACTURA}"><xsl:value-of select="idioma/tipoImpuesto"/><xsl:value-of select="descFactura/porcentajeIva"/>%: <xsl:value-of select="descFactura/iva"/><xsl:text> </xsl:text><xsl:value-of select="idioma/simboloMoneda"/></fo:block>
<fo:block color="{$COLOR_TOTAL_FACTURA}" text-align="{$ALIGN_TOTAL_FACTURA}" font-weight="{$GROSOR_TOTAL_FACTURA}" font-size="{$SIZE_TOTAL_FACTURA}" font-family="{$TIPOLETRA_TOTAL_FACTURA}"><xsl:value-of select="idioma/total"/>: <xsl:value-of select="descFactura/total"/><xsl:text> </xsl:text><xsl:value-of select="idioma/simboloMoneda"/></fo:block>
</xsl:template>

<xsl:template name="filaCliente">
<xsl:param name="literal"/>
<xsl:param name="dato"/>
<fo:table-row>
<fo:table-cell border-style="solid" border-width="{$SIZE_BORDES_LITERALES_CLIENTE}" border-color="{$COLOR_BORDES_TABLAS}" padding="2pt">
<fo:block color="{$COLOR_LITERALES_CLIENTE}" text-align="{$ALIGN_LITERALES_CLIENTE}" font-weight="{$GROSOR_LITERALES_CLIENTE}" font-size="{$SIZE_LITERALES_CLIENTE}" font-family="{$TIPOLETRA_LITERALES_CLIENTE}"><xsl:value-of select="$literal"/></fo:block>
</fo:table-cell>
<fo:table-cell border-style="solid" border-width="{$SIZE_BORDES_DATOS_LITERALES_CLIENTE}" border-color="{$COLOR_BORDES_TABLAS}" padding="2pt">
<fo:block color="{$COLOR_DATOS_LITERALES_CLIENTE}" text-align="{$ALIGN_DATOS_LITERALES_CLIENTE}" font-weight="{$GROSOR_DATOS_LITERALES_CLIENTE}" font-size="{$SIZE_DATOS_LITERALES_CLIENTE}" font-family="{$TIPOLETRA_DATOS_LITERALES_CLIENTE}"><xsl:value-of select="$dato"/></fo:block>
</fo:table-cell>
</fo:table-row>
</xsl:template>

</xsl:stylesheet>
